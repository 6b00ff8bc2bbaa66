package executor

import http.HttpExecutor

/** An executor that one request uses instead of the configured one. */
interface RequestExecutor : HttpExecutor
