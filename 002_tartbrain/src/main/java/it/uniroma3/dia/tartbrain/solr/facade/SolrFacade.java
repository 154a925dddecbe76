/*
 * Answers text searches and sentiment counts against a Solr core. Each public overload fills its
 * missing arguments with null (no filter) or ALL, then ends in one of three paths: free-text
 * search, a query on the user field, or a sentiment count. query adds one escaped filter query per
 * given field. texts then fetches the text field of up to maxResults hits, while count adds a
 * sentiment filter and fetches only the number found. I/O errors from the client surface as
 * SolrServerException.
 */
package it.uniroma3.dia.tartbrain.solr.facade;

import it.uniroma3.dia.tartbrain.util.Messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.Http2SolrClient;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrDocument;

/**
 * ISolrFacade over a Solr core whose documents have the fields below. A document found is
 * answered as its text.
 */
public class SolrFacade implements ISolrFacade {
	/**
	 * These are the field names of the core's documents as used in queries and filters.
	 */
	private static final String TEXT = "text", USER = "user", SOURCE = "source", CATEGORY = "category",
			LANGUAGE = "language", SENTIMENT = "sentiment";
	/**
	 * Passed as the row count, this returns every match.
	 */
	private static final int ALL = Integer.MAX_VALUE;

	private final SolrClient solr;

	public SolrFacade() {
		// The core URL is read from the message bundle under solr.url.
		this(new Http2SolrClient.Builder(Messages.getString("solr.url")).build());
	}

	public SolrFacade(SolrClient solr) {
		this.solr = solr;
	}

	public List<String> search(String query) throws SolrServerException {
		return search(query, null, null, null, ALL);
	}

	public List<String> search(String query, int maxResults) throws SolrServerException {
		return search(query, null, null, null, maxResults);
	}

	public List<String> search(String query, String source, String category) throws SolrServerException {
		return search(query, source, category, null, ALL);
	}

	public List<String> search(String query, String source, String category, int maxResults) throws SolrServerException {
		return search(query, source, category, null, maxResults);
	}

	public List<String> search(String query, String source, String category, String language)
			throws SolrServerException {
		return search(query, source, category, language, ALL);
	}

	public List<String> search(String query, String source, String category, String language, int maxResults)
			throws SolrServerException {
		// The query helper takes source, language, category in that order, so the arguments are
		// reordered here.
		return texts(query(query, source, language, category), maxResults);
	}

	public List<String> searchByUser(String userName) throws SolrServerException {
		return searchByUser(userName, null, null, ALL);
	}

	public List<String> searchByUser(String userName, int maxResults) throws SolrServerException {
		return searchByUser(userName, null, null, maxResults);
	}

	public List<String> searchByUser(String userName, String source, String category) throws SolrServerException {
		return searchByUser(userName, source, category, ALL);
	}

	public List<String> searchByUser(String userName, String source, String category, int maxResults)
			throws SolrServerException {
		// The name is escaped so that spaces or query syntax in it are taken literally. A user
		// search never filters on language.
		return texts(query(USER + ":" + ClientUtils.escapeQueryChars(userName), source, null, category), maxResults);
	}

	public long getPositivo(String query) throws SolrServerException {
		return getPositivo(query, null, null, null);
	}

	public long getPositivo(String query, String source) throws SolrServerException {
		return getPositivo(query, source, null, null);
	}

	/**
	 * In the four-argument count overloads, language comes before category, unlike in search; the
	 * three-argument form passes a null language. So getPositivo("phone", "twitter", "tech", "en")
	 * filters on language tech and category en.
	 */
	public long getPositivo(String query, String source, String language, String category) throws SolrServerException {
		return count(query(query, source, language, category), "positivo");
	}

	public long getPositivo(String query, String source, String category) throws SolrServerException {
		return getPositivo(query, source, null, category);
	}

	public long getNegativo(String query) throws SolrServerException {
		return getNegativo(query, null, null, null);
	}

	public long getNegativo(String query, String source) throws SolrServerException {
		return getNegativo(query, source, null, null);
	}

	public long getNegativo(String query, String source, String language, String category) throws SolrServerException {
		return count(query(query, source, language, category), "negativo");
	}

	public long getNegativo(String query, String source, String category) throws SolrServerException {
		return getNegativo(query, source, null, category);
	}

	public long getNeutro(String query) throws SolrServerException {
		return getNeutro(query, null, null, null);
	}

	public long getNeutro(String query, String source) throws SolrServerException {
		return getNeutro(query, source, null, null);
	}

	public long getNeutro(String query, String source, String language, String category) throws SolrServerException {
		return count(query(query, source, language, category), "neutro");
	}

	public long getNeutro(String query, String source, String category) throws SolrServerException {
		return getNeutro(query, source, null, category);
	}

	/** The query over the text field, with a filter on each field given (null: no filter). */
	private static SolrQuery query(String query, String source, String language, String category) {
		// df sends terms without a field prefix to the text field.
		SolrQuery q = new SolrQuery(query).setParam("df", TEXT);
		filter(q, SOURCE, source);
		filter(q, LANGUAGE, language);
		filter(q, CATEGORY, category);
		return q;
	}

	private static void filter(SolrQuery q, String field, String value) {
		// Escaping keeps a value such as "my blog" from having its space read as query syntax.
		if (value != null)
			q.addFilterQuery(field + ":" + ClientUtils.escapeQueryChars(value));
	}

	private List<String> texts(SolrQuery q, int maxResults) throws SolrServerException {
		List<String> texts = new ArrayList<String>();
		// Only the text field is fetched, and its value is cast to String.
		for (SolrDocument doc : execute(q.setFields(TEXT).setRows(maxResults)).getResults())
			texts.add((String) doc.getFieldValue(TEXT));
		return texts;
	}

	private long count(SolrQuery q, String sentiment) throws SolrServerException {
		// The sentiment filter is added to the given query itself, so each caller passes a fresh
		// one from query.
		filter(q, SENTIMENT, sentiment);
		// With zero rows no documents come back, yet numFound still gives the total number of
		// matches.
		return execute(q.setRows(0)).getResults().getNumFound();
	}

	private QueryResponse execute(SolrQuery q) throws SolrServerException {
		try {
			// The client's IOException is rewrapped so that callers handle one exception type.
			return solr.query(q);
		} catch (IOException e) {
			throw new SolrServerException(e);
		}
	}
}
