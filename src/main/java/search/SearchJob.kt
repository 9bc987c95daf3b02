/*
 * Declares a class with no members or body.
 */
package search

class SearchJob
