package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;
import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQSpan;
import it.uniroma3.dia.roadrunner.tokenizer.dom.DOMToken;
import it.uniroma3.dia.roadrunner.utils.Indenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Splits the children of a root node at the targets of its marks, in every span of its LFEQ. Its
 * id is the id of the LFEQ (one segmentation per LFEQ); equality is by id and marks.
 */
class Segmentation implements Comparable<Segmentation> {

	private int id;
	private LFEQ lfeq;
	private Mark[] marks;

	Segmentation(LFEQ lfeq, Mark[] marks) {
		this(lfeq.getId(), marks);
		this.lfeq = lfeq;
	}

	private Segmentation(int id, Mark[] marks) {
		this.id = id;
		this.marks = marks;
	}

	int getId() {
		return id;
	}

	LFEQ getLFEQ() {
		return lfeq;
	}

	Mark[] getMarks() {
		return marks;
	}

	DOMToken getRootOfSegmentation(LFEQSpan span) {
		return marks[0].getTargetNode(span).getParentNode();
	}

	DOMToken getRootOfSegmentation(DOMToken[] tokens) {
		return marks[0].getTargetNode(tokens[0]).getParentNode();
	}

	/**
	 * Gives the root the id of this segmentation, only when every target is a child of it.
	 */
	void applyToSpanSoftly(SegmentationSpan span) {
		for (DOMToken target : span.targets)
			if (target.getParentNode() != span.root)
				return;
		span.root.setSegmentId(id);
	}

	String encode(Indenter ind) {
		StringBuilder result = new StringBuilder(ind + "<segmentation id=\"" + id + "\">\n");
		ind.inc();
		for (Mark mark : marks)
			result.append(mark.encode(ind)).append("\n");
		ind.dec();
		return result.append(ind).append("</segmentation>").toString();
	}

	static Segmentation decode(Preferences prefs, Element element) {
		List<Mark> marks = new ArrayList<Mark>();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node.getNodeType() == Node.ELEMENT_NODE)
				marks.add(Mark.decode(prefs, (Element) node));
		return new Segmentation(Integer.parseInt(element.getAttribute("id")), marks.toArray(new Mark[0]));
	}

	public int compareTo(Segmentation that) {
		return id - that.id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Segmentation && id == ((Segmentation) o).id && Arrays.equals(marks, ((Segmentation) o).marks);
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return "Segmentation" + id + Arrays.toString(marks);
	}
}
