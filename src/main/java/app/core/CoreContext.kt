package app.core

/** The application the backend client runs in. */
object CoreContext
