package it.uniroma3.dia.roadrunner;

import it.uniroma3.dia.roadrunner.ast.*;
import it.uniroma3.dia.roadrunner.config.DefaultConfig;
import it.uniroma3.dia.roadrunner.parser.*;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** A page tokenized, a wrapper built from its tokens, bound to the page and its values extracted. */
public class WrapperExample {
	public static void main(String[] args) throws Exception {
		File page = File.createTempFile("page", ".html");
		Files.writeString(page.toPath(), "<html><body><h1>Ball</h1><ul><li>red</li><li>blue</li></ul></body></html>");
		TokenList[] pages = new InputSamples(DefaultConfig.getInstance().getDefaultPrefs(), page).asTokenLists();
		List<Token> t = pages[0].getTokens(); // html head /head body h1 Ball /h1 ul li red /li li blue /li /ul /body /html
		ASTToken[] k = new ASTToken[t.size()];
		for (int i = 0; i < k.length; i++)
			k[i] = new ASTToken(t.get(i));
		ASTTokenVariant title = new ASTTokenVariant(t.get(5), "title"), item = new ASTTokenVariant(t.get(9), "item");
		Expression exp = new Expression(new ASTAnd(k[0], k[1], k[2], k[3], k[4], title, k[6], k[7],
				new ASTPlus(new ASTAnd(k[8], item, k[10])), k[14], k[15], k[16]));
		System.out.println("bound tokens: " + new Binder(exp, pages).getBindings().size());
		Bindings values = new Bindings(exp, Arrays.asList(pages));
		for (ASTTokenVariant field : new ASTTokenVariant[] {title, item})
			for (AttributeValue v : values.getBindingsOf(field.getAttribute()))
				System.out.println(v.getLabel() + " = " + v + " at " + v.getSourceRegions());
	}
}
