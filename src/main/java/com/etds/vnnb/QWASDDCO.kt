package com.etds.vnnb

import androidx.lifecycle.ViewModel
import app.data.repository.Repository

class QWASDDCO(val repository: Repository) : ViewModel()
