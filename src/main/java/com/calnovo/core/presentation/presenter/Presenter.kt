package com.calnovo.core.presentation.presenter

/**
 * A screen's presenter. The base activity attaches its view in onCreate and detaches it in
 * onDestroy.
 */
interface Presenter {
    fun attachView(view: Any)
    fun detachView()
}

/**
 * Holds the attached view, typed as the screen's view interface.
 */
abstract class BasePresenter<V : Any> : Presenter {

    protected var view: V? = null
        private set

    @Suppress("UNCHECKED_CAST")
    override fun attachView(view: Any) {
        this.view = view as V
    }

    override fun detachView() {
        view = null
    }
}
