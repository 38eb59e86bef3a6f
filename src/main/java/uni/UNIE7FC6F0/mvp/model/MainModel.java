/*
 * Implements MainContract.Model with no methods or fields, so it holds nothing.
 */
package uni.UNIE7FC6F0.mvp.model;

import uni.UNIE7FC6F0.mvp.contract.MainContract;

public class MainModel implements MainContract.Model {
}
