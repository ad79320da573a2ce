/*
 * RxJava function that checks a JSONResultO response before handing it to map. Any code other than
 * the string "0", a null code included, ends the stream with a DataException built from the
 * formatted code and the message, with a fixed fallback text when the message is null.
 */
package com.calvera.bind.net;

import com.calvera.baselibrary.engine.net.exception.Code;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

import io.reactivex.functions.Function;

/**
 * Maps a JSON result, throwing a {@link DataException} when its code is not "0".
 */
public abstract class JsonResultMapper<T extends JSONResultO,V> implements Function {

    /**
     * Apply some calculation to the input value.
     *
     *
     * @param t the input value
     * @return the output value
     */
    @Override
    public Object apply(Object t) throws Exception {
        // Input that is not a JSONResultO fails here with a ClassCastException.
        JSONResultO jsonResultO = (JSONResultO) t;
        if(!"0".equals(jsonResultO.getCode())){
            throw new DataException(Code.format(jsonResultO.getCode()),jsonResultO.getMessage() == null?"未知异常":jsonResultO.getMessage());
        }
        return map((T)jsonResultO);
    }

    /**
     * Map to specific object.
     * @param data the successful result
     * @return the mapped object
     */
    protected abstract V map(T data);
}
