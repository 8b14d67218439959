/*
 * Holds the one DataSource that a Repository is built over.
 */
package app.data.repository

import app.data.repository.source.DataSource

class Repository(val dataSource: DataSource)
