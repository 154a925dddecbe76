/*
 * Declares the contract for reading Solr data. The search and searchByUser overloads return string
 * lists for query text or a user name, optionally narrowed by source, category, language and a
 * maxResults cap. The getPositivo, getNegativo and getNeutro overloads return long counts for a
 * query under the same optional filters. Every method can throw SolrServerException, so callers
 * must handle or propagate it. The interface sets no defaults for omitted filters or result
 * counts.
 */
package it.uniroma3.dia.tartbrain.solr.facade;

import java.util.List;

import org.apache.solr.client.solrj.SolrServerException;

/**
 * Interface for SolrFacade. Permits a simple way to access solr data
 *
 */
public interface ISolrFacade {
	public List<String> search(String query) throws SolrServerException;

	public List<String> search(String query, int maxResults) throws SolrServerException;

	public List<String> search(String query, String source, String category) throws SolrServerException;

	public List<String> search(String query, String source, String category, int maxResults) throws SolrServerException;

	public List<String> search(String query, String source, String category, String language)
			throws SolrServerException;

	public List<String> search(String query, String source, String category, String language, int maxResults)
			throws SolrServerException;

	/**
	 * Takes a user name instead of query text; unlike search, no overload adds a language filter.
	 */
	public List<String> searchByUser(String userName) throws SolrServerException;

	public List<String> searchByUser(String userName, int maxResults) throws SolrServerException;

	public List<String> searchByUser(String userName, String source, String category) throws SolrServerException;

	public List<String> searchByUser(String userName, String source, String category, int maxResults)
			throws SolrServerException;

	public long getPositivo(String query) throws SolrServerException;

	public long getPositivo(String query, String source) throws SolrServerException;

	/**
	 * The order here is source, language, category, while search takes category before language;
	 * all are Strings, so swapped arguments still compile.
	 */
	public long getPositivo(String query, String source, String language, String category) throws SolrServerException;

	public long getPositivo(String query, String source, String category) throws SolrServerException;

	public long getNegativo(String query) throws SolrServerException;

	public long getNegativo(String query, String source) throws SolrServerException;

	public long getNegativo(String query, String source, String language, String category) throws SolrServerException;

	public long getNegativo(String query, String source, String category) throws SolrServerException;

	public long getNeutro(String query) throws SolrServerException;

	public long getNeutro(String query, String source) throws SolrServerException;

	public long getNeutro(String query, String source, String language, String category) throws SolrServerException;

	public long getNeutro(String query, String source, String category) throws SolrServerException;
}
