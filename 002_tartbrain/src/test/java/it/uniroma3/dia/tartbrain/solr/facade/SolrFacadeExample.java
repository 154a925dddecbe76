/*
 * Builds an embedded Solr core named opinions from the solr directory on the classpath, indexes
 * the seven DOCS rows, and prints the results of a few facade calls. SolrFacadeTest uses start
 * too, so its expected numbers rest on these rows.
 */
package it.uniroma3.dia.tartbrain.solr.facade;

import java.nio.file.Path;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.common.SolrInputDocument;

/** Starts the opinions core shipped with the main code, adds a few documents and asks the facade. */
public class SolrFacadeExample {
	/**
	 * The columns must follow the order of FIELDS, which start pairs them with by index.
	 */
	static final String[][] DOCS = {
			// text, user, source, category, language, sentiment
			{ "Great phone, great battery", "anna", "twitter", "tech", "en", "positivo" },
			{ "Phone screen broke", "bruno", "twitter", "tech", "it", "negativo" },
			{ "Phone ok, battery poor", "anna", "my blog", "tech", "en", "negativo" },
			{ "Phone shop opens", "anna", "my blog", "news", "en", "positivo" },
			{ "Good pizza", "bruno", "twitter", "food", "en", "positivo" },
			{ "Lovely phone", "carla", "twitter", "tech", "en", "positivo" },
			{ "A phone, nothing more", "carla", "twitter", "tech", "it", "neutro" } };
	static final String[] FIELDS = { "text", "user", "source", "category", "language", "sentiment" };

	static SolrClient start() throws Exception {
		// Path.of needs a file URI, so the solr resource must be a directory on disk, not inside a
		// jar.
		SolrClient solr = new EmbeddedSolrServer(Path.of(SolrFacadeExample.class.getResource("/solr").toURI()), "opinions");
		for (int i = 0; i < DOCS.length; i++) {
			// Each document's id is its row index, as a string.
			SolrInputDocument doc = new SolrInputDocument("id", "" + i);
			for (int f = 0; f < FIELDS.length; f++)
				doc.addField(FIELDS[f], DOCS[i][f]);
			solr.add(doc);
		}
		// The commit comes before returning so that the facade's searches see the added documents.
		solr.commit();
		return solr;
	}

	public static void main(String[] args) throws Exception {
		// try-with-resources closes the embedded server when main ends.
		try (SolrClient solr = start()) {
			SolrFacade facade = new SolrFacade(solr);
			System.out.println("search(phone, twitter, tech, it): " + facade.search("phone", "twitter", "tech", "it"));
			System.out.println("searchByUser(anna, 2): " + facade.searchByUser("anna", 2));
			System.out.println("getPositivo/getNegativo/getNeutro(phone): " + facade.getPositivo("phone") + "/"
					+ facade.getNegativo("phone") + "/" + facade.getNeutro("phone"));
		}
	}
}
