package androidx.databinding;

/*
 * mimics databinding-compiler output: the mapper DataBindingUtil loads by name. The app module's mapper
 * and the module mappers it collects are named (MergedDataBinderMapper loads each one once its class
 * is on the class path; a mapper reached twice is kept once), so each module binds as soon as it compiles.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("uni.UNIE7FC6F0.DataBinderMapperImpl");
    addMapper("com.v.base.DataBinderMapperImpl");
    addMapper("com.evvevik.common.DataBinderMapperImpl");
    addMapper("com.evvevik.chartexport.DataBinderMapperImpl");
    addMapper("com.evvevik.course.DataBinderMapperImpl");
    addMapper("com.evvevik.device.DataBinderMapperImpl");
    addMapper("com.evvevik.find.DataBinderMapperImpl");
    addMapper("com.evvevik.heartrate.DataBinderMapperImpl");
    addMapper("com.evvevik.home.DataBinderMapperImpl");
    addMapper("com.evvevik.home_export.DataBinderMapperImpl");
    addMapper("com.evvevik.login.DataBinderMapperImpl");
    addMapper("com.evvevik.me.DataBinderMapperImpl");
    addMapper("com.evvevik.motion.DataBinderMapperImpl");
    addMapper("com.evvevik.other.DataBinderMapperImpl");
    addMapper("com.evvevik.plan.DataBinderMapperImpl");
    addMapper("com.evvevik.player.DataBinderMapperImpl");
    addMapper("com.evvevik.share.DataBinderMapperImpl");
    addMapper("com.evvevik.share_export.DataBinderMapperImpl");
    addMapper("com.evvevik.vip.DataBinderMapperImpl");
    addMapper("com.evvevik.web.DataBinderMapperImpl");
  }
}
