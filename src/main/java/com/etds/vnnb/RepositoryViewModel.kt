/*
 * A ViewModel that exposes the Repository it is constructed with.
 */
package com.etds.vnnb

import androidx.lifecycle.ViewModel
import app.data.repository.Repository

class RepositoryViewModel(val repository: Repository) : ViewModel()
