/*
 * Turns a raw string success result into the subclass's type argument via fastjson and passes it
 * to the typed onSucceed, and logs failures.
 */
package uni.UNIE7FC6F0.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.evvevik.common.bean.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * @description: 网络回调
 */

public abstract class HttpCallBack<T> implements CallBack {
    @Override
    public void onFail(String result) {
        Log.d("HttpCallBack", "onFail: " + result);
    }

    @Override
    public void onSucceed(String result) {
        // The body is parsed into the subclass's actual type argument T and passed on.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = JSON.parseObject(result, type);
        onSucceed(data);
    }

    private Class<?> getClassInfo(Object o) {
        Type t = o.getClass().getGenericSuperclass();
        ParameterizedType p = (ParameterizedType) t;
        return (Class<?>) p.getActualTypeArguments()[0];  //返回表示此类型实际类型参数的Type对象的数组。
    }

    abstract void onSucceed(T content);

}
