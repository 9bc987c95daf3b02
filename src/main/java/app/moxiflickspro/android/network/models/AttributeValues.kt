/*
 * A class with no members, passed by reference through AttributesHolder.
 */
package app.moxiflickspro.android.network.models

class AttributeValues
