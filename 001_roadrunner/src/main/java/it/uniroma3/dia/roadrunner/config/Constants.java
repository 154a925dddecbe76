/*
 * Empty interface that declares no constants and no methods.
 */
package it.uniroma3.dia.roadrunner.config;

public interface Constants {
}
