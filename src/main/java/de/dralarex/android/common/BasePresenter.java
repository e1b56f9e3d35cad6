package de.dralarex.android.common;

/**
 * Presenter side of a view/presenter pair. onAttach and onDetach mark the span in which a view is
 * held.
 */
public interface BasePresenter <V> {

    /**
     * Used to initialize the defined action when the presenter and view are attached together.
     *
     * @param view the view on which the defined action takes place
     */
    void onAttach(V view);

    /**
     * Frees resources on which the presenter depends.
     */
    void onDetach();
}
