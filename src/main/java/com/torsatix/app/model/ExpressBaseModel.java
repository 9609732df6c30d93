/*
 * Wraps a single ExpressModel under a result field, with plain accessors.
 */
package com.torsatix.app.model;

public class ExpressBaseModel {
    private ExpressModel result;

    public ExpressModel getResult() {
        return result;
    }

    public void setResult(ExpressModel result) {
        this.result = result;
    }
}
