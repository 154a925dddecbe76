package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.InputSamples;
import it.uniroma3.dia.roadrunner.ast.ASTStar;
import it.uniroma3.dia.roadrunner.ast.ASTSubtree;
import it.uniroma3.dia.roadrunner.ast.ASTToken;
import it.uniroma3.dia.roadrunner.ast.ASTTokenVariant;
import it.uniroma3.dia.roadrunner.ast.ASTVariant;
import it.uniroma3.dia.roadrunner.ast.Expression;
import it.uniroma3.dia.roadrunner.ast.VisitorPlugger;
import it.uniroma3.dia.roadrunner.parser.TokenList;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

/**
 * <p>
 * Removes pre-processing info from a token list.
 * </p>
 * 
 */
public class PreInfoRemover {

	/**
	 * Removes the pre-processing info from the samples.
	 * 
	 * @param samples
	 *            the samples.
	 */
	public void removePreprocessingInfo(InputSamples samples) {
		// Resets every token list of the samples.
		removePreprocessingInfo(samples.asTokenLists());
	}

	/**
	 * Removes the pre-processing info from an array of token lists.
	 * 
	 * @param tokenLists
	 *            the token lists.
	 */
	public void removePreprocessingInfo(TokenList[] tokenLists) {
		for (TokenList tokenlist : tokenLists) {
			removePreprocessingInfo(tokenlist);
		}
	}

	/**
	 * Removes the pre-processing info from the tokens of a token list.
	 * 
	 * @param tokenlist
	 *            the token list.
	 */
	private void removePreprocessingInfo(TokenList tokenlist) {
		for (Token token : tokenlist.getTokens()) {
			// The reset acts on the DOM token behind each token.
			token.getDOMToken().resetPreInfo();
		}
	}

	/**
	 * Removes pre-processing info from the tokens of an Expression object,
	 * visiting its tree.
	 * 
	 * @param exp
	 *            the expression.
	 */
	public void removePreprocessingInfo(final Expression exp) {
		 (new VisitorPlugger() {
			@Override
			 public boolean visit(ASTToken obj) {
				obj.getDOMToken().resetPreInfo();
				return true;
			}

			@Override
			 public boolean visit(ASTVariant obj) {
				// Only the left and right tokens of the variant are reset. Unlike visit(ASTToken),
				// this returns false.
				obj.getLeftToken().getDOMToken().resetPreInfo();
				obj.getRightToken().getDOMToken().resetPreInfo();
				return false;
			}

			@Override
			 public boolean visit(ASTTokenVariant obj) {
				// Only the single token of the variant is reset, and false is returned.
				obj.getToken().getDOMToken().resetPreInfo();
				return false;
			}

			@Override
			 public boolean visit(ASTSubtree obj) {
				// Only the root token of the subtree is reset.
				obj.getRootToken().getDOMToken().resetPreInfo();
				return false;
			}

			@Override
			 public boolean visit(ASTStar obj) {
				// Only the delimiting left and right tokens of the star are reset.
				obj.getLeftToken().getDOMToken().resetPreInfo();
				obj.getRightToken().getDOMToken().resetPreInfo();
				return false;
			}

		}).visit(exp.getRoot());
	}
}
