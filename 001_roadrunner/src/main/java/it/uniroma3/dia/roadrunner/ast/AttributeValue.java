/*
 * Read-only view of one extracted field value: whether it is null, its source span and its field
 * label.
 */
package it.uniroma3.dia.roadrunner.ast;

import it.uniroma3.dia.roadrunner.evaluator.region.SourceRegion;

public interface AttributeValue {
	public boolean isNull();

	public SourceRegion getSourceRegions();

	public String getLabel();
}
