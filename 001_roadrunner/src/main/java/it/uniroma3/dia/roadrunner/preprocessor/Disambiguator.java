package it.uniroma3.dia.roadrunner.preprocessor;

import it.uniroma3.dia.roadrunner.preprocessor.ecgm.LFEQ;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Sorts the LFEQs of the ECGM: the disambiguated ones (tokens with several roles that marks of
 * other LFEQs tell apart), the disambiguing ones (the LFEQs of those marks) and the constant ones
 * that are not role-sensitive.
 */
class Disambiguator {

	private Set<LFEQ> valid;
	private Set<LFEQ> disambiguated = new LinkedHashSet<LFEQ>();
	private Set<LFEQ> disambiguing = new LinkedHashSet<LFEQ>();
	private Set<LFEQ> constant = new LinkedHashSet<LFEQ>();

	Disambiguator(Set<LFEQ> lfeqs) {
		this.valid = lfeqs;
		for (LFEQ lfeq : lfeqs) {
			if (lfeq.isSplittable()) {
				disambiguated.add(lfeq);
				disambiguing.addAll(lfeq.getDisambiguingLFEQs());
			}
			if (lfeq.isConstant() && !lfeq.isRoleSensitive())
				constant.add(lfeq);
		}
	}

	Set<LFEQ> getValidLFEQs() {
		return valid;
	}

	Set<LFEQ> getDisambiguatedLFEQs() {
		return disambiguated;
	}

	Set<LFEQ> getDisambiguingLFEQs() {
		return disambiguing;
	}

	Set<LFEQ> getConstantLFEQs() {
		return constant;
	}
}
