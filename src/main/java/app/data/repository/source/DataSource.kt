/*
 * An empty class that a Repository holds as its source.
 */
package app.data.repository.source

class DataSource
