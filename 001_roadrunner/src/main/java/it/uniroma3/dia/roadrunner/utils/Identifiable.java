/*
 * Contract for objects with an integer id; AbstractIdentifiable numbers its instances per class,
 * starting from 0.
 */
package it.uniroma3.dia.roadrunner.utils;

public interface Identifiable {
	public int getId();
}
