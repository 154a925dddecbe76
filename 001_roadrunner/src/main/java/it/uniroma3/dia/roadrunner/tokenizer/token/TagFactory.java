package it.uniroma3.dia.roadrunner.tokenizer.token;

public class TagFactory {

	public boolean equivalent(TagFactory that) {
		throw new UnsupportedOperationException("TODO issue 4");
	}
}
