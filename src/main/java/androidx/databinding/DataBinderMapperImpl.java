/*
 * The constructor is package-private, so only androidx.databinding code such as DataBindingUtil
 * builds it; each instance adds the app's mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil builds in its static initialiser: the app's own mapper, whose collectDependencies()
 * brings in the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velvelio.cheapflights.DataBinderMapperImpl());
  }
}
