package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.InputSamples;
import it.uniroma3.dia.roadrunner.parser.TokenList;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.tokenizer.token.Token;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The occurrences of every distinct token (start tag or text) of the pages, per page and in
 * document order. Equal tokens (DOMToken.equals) of all pages share one entry.
 */
public class OccurrencesManager {

	private Map<DOMToken, List<DOMToken>[]> occurrences = new LinkedHashMap<DOMToken, List<DOMToken>[]>();

	@SuppressWarnings("unchecked")
	OccurrencesManager(InputSamples samples) {
		TokenList[] pages = samples.asTokenLists();
		for (int d = 0; d < pages.length; d++) {
			for (Token token : pages[d].getTokens()) {
				if (token.code() < 0)
					continue;
				List<DOMToken>[] lists = occurrences.get(token.getDOMToken());
				if (lists == null) {
					lists = new List[pages.length];
					for (int i = 0; i < lists.length; i++)
						lists[i] = new ArrayList<DOMToken>();
					occurrences.put(token.getDOMToken(), lists);
				}
				lists[d].add(token.getDOMToken());
			}
		}
	}

	/**
	 * The occurrences of the token in page doc (SpanIterator).
	 */
	List<DOMToken> getOccurrences(DOMToken token, int doc) {
		return occurrences.get(token)[doc];
	}

	OccurrencesVector getOccurrencesVector(DOMToken token) {
		List<DOMToken>[] lists = occurrences.get(token);
		int[] counts = new int[lists.length];
		for (int d = 0; d < counts.length; d++)
			counts[d] = lists[d].size();
		return new OccurrencesVector(counts);
	}

	/**
	 * The occurrences in the first page where the token occurs.
	 */
	Collection<DOMToken> getFirstOccurrences(DOMToken token) {
		for (List<DOMToken> list : occurrences.get(token))
			if (!list.isEmpty())
				return list;
		return null;
	}

	Set<DOMToken> getAllOccurringObjects() {
		return occurrences.keySet();
	}

	/**
	 * The occurrences of the token in all pages (MarkReducer).
	 */
	public int count(DOMToken token) {
		int result = 0;
		for (List<DOMToken> list : occurrences.get(token))
			result += list.size();
		return result;
	}
}
