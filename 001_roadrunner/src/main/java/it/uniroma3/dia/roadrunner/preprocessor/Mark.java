package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQSpan;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.utils.Indenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Element;

/**
 * Marks the occurrences of the index-th token of an LFEQ, and their ancestors up to the delta
 * depth (the target). The id stands for the token of the LFEQ: marks of one token share it
 * whatever their type ('S' segmentation, 'T' text, 'I' invariant) and delta depth. Equality is by
 * value, so a decoded mark (whose LFEQ is null) equals the one that was encoded.
 */
public class Mark implements Comparable<Mark> {

	private static Map<String, Integer> ids = new HashMap<String, Integer>();

	private int id;
	private char type;
	private LFEQ lfeq;
	private int lfeqId;
	private int index;
	private int deltaDepth;
	private boolean onText;
	private String token;

	public Mark(LFEQ lfeq, int index, int deltaDepth, char type) {
		this(idOf(lfeq.getId() + "." + index), type, lfeq.getId(), index, deltaDepth,
				!lfeq.getTokens()[index].isTag(), String.valueOf(lfeq.getTokens()[index].getValue()).trim().replaceAll("\\s+", " "));
		this.lfeq = lfeq;
	}

	private Mark(int id, char type, int lfeqId, int index, int deltaDepth, boolean onText, String token) {
		this.id = id;
		this.type = type;
		this.lfeqId = lfeqId;
		this.index = index;
		this.deltaDepth = deltaDepth;
		this.onText = onText;
		this.token = token;
	}

	private static synchronized int idOf(String key) {
		return ids.computeIfAbsent(key, k -> ids.size());
	}

	public int getId() {
		return id;
	}

	public LFEQ getLFEQ() {
		return lfeq;
	}

	public int getIndex() {
		return index;
	}

	public int getDeltaDepth() {
		return deltaDepth;
	}

	public boolean isOnText() {
		return onText;
	}

	public boolean isRoleSensitive() {
		return lfeq != null && lfeq.isRoleSensitive();
	}

	/**
	 * The occurrences of its token, page by page, in document order.
	 */
	public List<DOMToken> getAllOccurrences() {
		List<DOMToken> result = new ArrayList<DOMToken>();
		for (LFEQSpan[] doc : lfeq.getSpans())
			for (LFEQSpan span : doc)
				result.add(span.getToken(index));
		return result;
	}

	public DOMToken getTargetNode(DOMToken occurrence) {
		return occurrence.getTokenAtDeltaDepth(deltaDepth);
	}

	public DOMToken getTargetNode(LFEQSpan span) {
		return getTargetNode(span.getToken(index));
	}

	public String encode(Indenter ind) {
		return ind + "<mark id=\"" + id + "\" type=\"" + type + "\" lfeq=\"" + lfeqId + "\" index=\"" + index
				+ "\" delta=\"" + deltaDepth + "\" text=\"" + onText + "\" token=\""
				+ StringEscapeUtils.escapeXml(token) + "\"/>";
	}

	public static Mark decode(Preferences prefs, Element element) {
		return new Mark(Integer.parseInt(element.getAttribute("id")), element.getAttribute("type").charAt(0),
				Integer.parseInt(element.getAttribute("lfeq")), Integer.parseInt(element.getAttribute("index")),
				Integer.parseInt(element.getAttribute("delta")), Boolean.parseBoolean(element.getAttribute("text")),
				element.getAttribute("token"));
	}

	public int compareTo(Mark that) {
		if (id != that.id)
			return id - that.id;
		if (deltaDepth != that.deltaDepth)
			return deltaDepth - that.deltaDepth;
		return type - that.type;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Mark))
			return false;
		Mark that = (Mark) o;
		return compareTo(that) == 0 && lfeqId == that.lfeqId && index == that.index && onText == that.onText
				&& token.equals(that.token);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, deltaDepth, type);
	}

	@Override
	public String toString() {
		return "Mark" + id + type + "(LFEQ" + lfeqId + "." + index + " " + token + " ^" + deltaDepth + ")";
	}
}
