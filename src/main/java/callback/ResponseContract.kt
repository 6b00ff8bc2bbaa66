package callback

/** What a page does with a request's answer: a notice to show, or a failure. */
interface ResponseContract {
    interface Callback {
        fun showWarning(o: Any, isCache: Boolean, pageNo: Int)

        fun onFail(error: String)
    }
}
