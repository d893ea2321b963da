/*
 * Empty class with no fields or methods.
 */
package com.dordatec.gulfstream;

public class DataBindingTriggerClass {
}
