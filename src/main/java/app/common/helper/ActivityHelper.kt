package app.common.helper

import app.core.storage.Prefs

/** The app's one preferences store: guide times, flags and stored strings. */
object ActivityHelper : Prefs("clean_config")
