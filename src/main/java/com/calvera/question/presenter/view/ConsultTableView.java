/*
 * Empty view contract handed to ConsultTablePresenter; declares no callbacks.
 */
package com.calvera.question.presenter.view;

public interface ConsultTableView {

}
