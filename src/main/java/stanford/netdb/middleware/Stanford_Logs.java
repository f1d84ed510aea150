package stanford.netdb.middleware;

/**
 * The type of the logs handle that the Queued_ classes declare. None of them uses it yet.
 */
class Stanford_Logs {
}
