/*
 * Declares an empty class in the adapters package with no fields or methods.
 */
package com.seldarex.artem.weatherincity.adapters;

public class AdapterHistorySearchList {
}
