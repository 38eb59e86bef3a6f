/*
 * Declares an empty public class with no fields or methods.
 */
package uni.UNIE7FC6F0;

public class DataBindingTriggerClass {
}
