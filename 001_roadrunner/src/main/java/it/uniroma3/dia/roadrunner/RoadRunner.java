package it.uniroma3.dia.roadrunner;

public class RoadRunner {

	public static void main(String[] pages) throws Exception {
		throw new UnsupportedOperationException("TODO issue 5");
	}
}
