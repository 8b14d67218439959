package core.platform.functions

/** Combines the values of a join's handlers. */
interface CombineFunction

/** Merges the values of a decode's handlers. */
interface MergeFunction
