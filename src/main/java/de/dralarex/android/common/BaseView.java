package de.dralarex.android.common;

/**
 * For inter-communication between a view and a presenter.
 * All view related tasks of a presenter must be declared here in this interface in the view as method.
 */
public interface BaseView {


}
