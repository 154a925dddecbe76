/*
 * Runs the facade against the embedded core filled by SolrFacadeExample.start. The core starts
 * once for the class and is closed after the last test. Every expected number follows from the
 * seven rows there.
 */
package it.uniroma3.dia.tartbrain.solr.facade;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.apache.solr.client.solrj.SolrClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SolrFacadeTest {
	private static SolrClient solr;
	private static SolrFacade facade;

	@BeforeClass
	public static void startCore() throws Exception {
		solr = SolrFacadeExample.start();
		facade = new SolrFacade(solr);
	}

	@AfterClass
	public static void stopCore() throws Exception {
		solr.close();
	}

	private static void assertTexts(List<String> actual, String... expected) {
		// Texts are compared as sets, so hit order does not matter.
		assertEquals(new TreeSet<String>(Arrays.asList(expected)), new TreeSet<String>(actual));
	}

	@Test
	public void searchFiltersByEachFieldAndBoundsTheResults() throws Exception {
		// Every row except "Good pizza" mentions phone: rows 0, 1, 2, 3, 5 and 6.
		assertEquals(6, facade.search("phone").size());
		assertTexts(facade.search("pizza"), "Good pizza");
		assertEquals(2, facade.search("phone", 2).size());
		assertTexts(facade.search("phone", "my blog", "tech"), "Phone ok, battery poor");
		// Twitter tech rows with phone are 0, 1, 5 and 6; the next call caps them at 3.
		assertEquals(4, facade.search("phone", "twitter", "tech").size());
		assertEquals(3, facade.search("phone", "twitter", "tech", 3).size());
		assertTexts(facade.search("phone", "twitter", "tech", "it"), "Phone screen broke", "A phone, nothing more");
		assertEquals(1, facade.search("phone", "twitter", "tech", "it", 1).size());
	}

	@Test
	public void searchByUserFiltersAndBounds() throws Exception {
		// anna wrote rows 0, 2 and 3.
		assertTexts(facade.searchByUser("anna"), "Great phone, great battery", "Phone ok, battery poor", "Phone shop opens");
		assertEquals(2, facade.searchByUser("anna", 2).size());
		assertTexts(facade.searchByUser("anna", "my blog", "news"), "Phone shop opens");
		assertEquals(1, facade.searchByUser("carla", "twitter", "tech", 1).size());
	}

	@Test
	public void countsTellSentimentsApartInEachParameterOrder() throws Exception {
		// For phone, the positive rows are 0, 3 and 5, the negative rows 1 and 2, and the neutral
		// row 6.
		assertEquals(3, facade.getPositivo("phone"));
		assertEquals(2, facade.getNegativo("phone"));
		assertEquals(1, facade.getNeutro("phone"));
		assertEquals(2, facade.getPositivo("phone", "twitter"));
		assertEquals(1, facade.getNegativo("phone", "my blog"));
		assertEquals(1, facade.getPositivo("phone", "my blog", "news"));
		assertEquals(1, facade.getNegativo("phone", "my blog", "tech"));
		assertEquals(0, facade.getNeutro("phone", "my blog", "tech"));
		// Here language precedes category, so twitter, en, tech matches rows 0 and 5. Swapping the
		// last two filters on language tech and category en, which no row has.
		assertEquals(2, facade.getPositivo("phone", "twitter", "en", "tech"));
		assertEquals(0, facade.getPositivo("phone", "twitter", "tech", "en"));
		assertEquals(1, facade.getNegativo("phone", "twitter", "it", "tech"));
		assertEquals(1, facade.getNeutro("phone", "twitter", "it", "tech"));
	}
}
