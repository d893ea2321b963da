/*
 * Registers the app's generated mapper with the merged mapper when constructed, so layout lookups
 * reach the app's bindings.
 */
package androidx.databinding;

/**
 * What the data binding compiler generates for the app: the mapper that DataBindingUtil loads by
 * this name, merging the app's mapper (which brings in its library mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dordatec.gulfstream.DataBinderMapperImpl());
  }
}
