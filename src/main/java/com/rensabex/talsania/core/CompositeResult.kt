/*
 * Collects (context, Result) pairs and splits them into successes and failures, keeping insertion
 * order within each group. Builder gathers the pairs one at a time, and build wraps them.
 */
package com.rensabex.talsania.core

/**
 * Composite result with individual success and errors info
 */
class CompositeResult(val results: List<Pair<Any?,Result<Any?>>>) {
    /**
     * Because successCount below is a plain property, this partition and both lists are computed
     * during construction. For example, [(a, ok 1), (b, fail e), (c, ok 2)] gives successes [1, 2]
     * and errors [e].
     */
    private  val partition by lazy { results.partition { it.second.isSuccess } }
    /**
     * getOrThrow cannot throw here, since only entries where isSuccess is true reach this side.
     */
    private val successList by lazy { partition.first.map { it.first to it.second.getOrThrow() } }
    private val errorList by lazy {  partition.second.map { it.first to requireNotNull(it.second.exceptionOrNull()) } }
    private val successCount = successList.size
    private val errorCount = errorList.size
    private val resultCount = results.size

    public  val hasErrors = errorCount > 0
    public  val hasSuccesses = successCount > 0
    public  val isEmpty = resultCount == 0
    public val errors by lazy { errorList.map { it.second } }
    public  val successes by lazy { successList.map { it.second } }
    /**
     * This is built from errors even when there are none, in which case it receives an empty list.
     */
    public val exception by lazy {
        CompositeException(errors)
    }

    public val errorResults get() = errorList
    public val successResults get() = successList

    override fun toString(): String =
        "CompositeResult(errorResults=$errorResults, successResults=$successResults)"

    class Builder {
        private val entries = ArrayList<Pair<Any?, Result<Any?>>>()

        fun build(): CompositeResult = CompositeResult(entries)

        fun addError(context: Any?, error: Throwable): Builder =
            addResult(context, Result.failure(error))

        fun addResult(context: Any?, result: Result<Any?>): Builder {
            entries.add(context to result)
            return this
        }

        fun addSuccess(context: Any?, value: Any?): Builder =
            addResult(context, Result.success(value))
    }
}
