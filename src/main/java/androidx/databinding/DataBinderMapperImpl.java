package androidx.databinding;

/*
 * mimics databinding-compiler output: the mapper DataBindingUtil loads by name. The app module's mapper
 * and the module mappers it collects are added by package, the way feature modules are
 * (MergedDataBinderMapper loads <package>.DataBinderMapperImpl once that class is on the class path;
 * a mapper reached twice is kept once), so each module binds as soon as it compiles.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("uni.UNIE7FC6F0");
    addMapper("com.v.base");
    addMapper("com.evvevik.common");
    addMapper("com.evvevik.chartexport");
    addMapper("com.evvevik.course");
    addMapper("com.evvevik.device");
    addMapper("com.evvevik.find");
    addMapper("com.evvevik.heartrate");
    addMapper("com.evvevik.home");
    addMapper("com.evvevik.home_export");
    addMapper("com.evvevik.login");
    addMapper("com.evvevik.me");
    addMapper("com.evvevik.motion");
    addMapper("com.evvevik.other");
    addMapper("com.evvevik.plan");
    addMapper("com.evvevik.player");
    addMapper("com.evvevik.share");
    addMapper("com.evvevik.share_export");
    addMapper("com.evvevik.vip");
    addMapper("com.evvevik.web");
  }
}
