/*
 * Entry-point class whose main has an empty body and ignores args.
 */
package it.uniroma3.dia.tartbrain.solr.main;

public class main {

	public static void main (String[] args){
	}
}
