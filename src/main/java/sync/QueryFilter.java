package sync;

import model.Document;

import java.util.List;

/**
 * Represents a filter to be applied to query.
 */
public abstract class QueryFilter {
  public abstract String getName();
  /**
   * Subclasses expose their nested and field filters; matches evaluates the whole filter.
   */
  public abstract List<QueryFilter> getSubFilters();
  public abstract List<FieldFilter> getFieldFilters();

  /**
   * Evaluates whether a given document satisfies a filter.
   *
   * @param doc             The document to check
   * @return true if the document matches the filter.
   */
  public abstract boolean matches(Document doc);

}
