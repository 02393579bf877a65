/*
 * View callback adding one untyped success result to error reporting.
 */
package com.share.sharead.base;

public interface ISimpleViewer extends BaseIViewer {
    void onSuccessed(Object object);

}
