package it.uniroma3.dia.roadrunner.preprocessor.ecgm;

import it.uniroma3.dia.roadrunner.InputSamples;
import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.logging.Loggable;
import it.uniroma3.dia.roadrunner.logging.Logging;
import it.uniroma3.dia.roadrunner.logging.RRLogger;
import it.uniroma3.dia.roadrunner.utils.AbstractIdentifiable;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;

/**
 * Infers the large and frequent equivalence classes of tokens (LFEQs) of the sample pages: tokens
 * with equal occurrences vectors, in classes of at least ecgm.minsize tokens occurring in at least
 * ecgm.minsupport pages, split until each is ordered, bound (no varying DOM distance) and well
 * nested with the others. A class that cannot be split into well nested parts is role-sensitive.
 */
public class ECGM extends AbstractIdentifiable implements Loggable {

	private RRLogger log = Logging.getLogger(this);
	private Preferences prefs;
	private OccurrencesManager counters;

	public ECGM(Preferences prefs, InputSamples samples) {
		this.prefs = prefs;
		this.counters = new OccurrencesManager(samples);
	}

	public Set<LFEQ> inferLFEQs() {
		Set<LFEQ> lfeqs = new LinkedHashSet<LFEQ>();
		for (LFEQ lfeq : new LFEQsFactory(prefs, counters).createAllLFEQs())
			keep(lfeqs, lfeq.isOrdered() ? Collections.singleton(lfeq) : lfeq.splitIntoOrderedLFEQs());
		while (refine(lfeqs))
			;
		for (LFEQ lfeq : lfeqs)
			lfeq.expand();
		log.logp(Level.FINE, "inferLFEQs", "LFEQs: " + lfeqs);
		return lfeqs;
	}

	/**
	 * Splits one LFEQ that is a delimiter, or not well nested with another; of two LFEQs not well
	 * nested, the one inside the other (not the root) is split or made role-sensitive.
	 */
	private boolean refine(Set<LFEQ> lfeqs) {
		for (LFEQ l : lfeqs) {
			if (l.isAdelimiter())
				return replace(lfeqs, l, l.splitIntoDelimiters());
			for (LFEQ m : lfeqs) {
				if (m == l || l.isRoleSensitive() || m.isRoleSensitive() || l.isNestedWith(m))
					continue;
				LFEQ inner = l.isRoot() || l.overlaps(m) ? m : l;
				LFEQ outer = inner == l ? m : l;
				if (inner.isAlmostNestedWith(outer))
					return replace(lfeqs, inner, inner.splitIntoWellNestedWith(outer));
				log.logp(Level.FINER, "refine", "LFEQ" + inner.getId() + " is role-sensitive to LFEQ" + outer.getId());
				inner.setRoleSensitive();
			}
		}
		return false;
	}

	private boolean replace(Set<LFEQ> lfeqs, LFEQ lfeq, Set<LFEQ> parts) {
		lfeqs.remove(lfeq);
		keep(lfeqs, parts);
		return true;
	}

	private void keep(Set<LFEQ> lfeqs, Set<LFEQ> candidates) {
		for (LFEQ lfeq : candidates)
			if (lfeq.size() >= prefs.getInt("ecgm.minsize") && lfeq.support() >= prefs.getInt("ecgm.minsupport"))
				lfeqs.add(lfeq);
	}

	public RRLogger getLogger() {
		return log;
	}
}
