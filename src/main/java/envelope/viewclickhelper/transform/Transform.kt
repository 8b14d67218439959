package envelope.viewclickhelper.transform

/** The store a cache handler reads through. */
interface Cache

/** Joins the outputs of a composite handler's processors. */
interface Joiner

/** The first link of a chained or routed handler. */
interface Link
