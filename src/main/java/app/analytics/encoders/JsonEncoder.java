/*
 * Adapts one ValueEncoder type to two JSON value encodings, picked by an integer fixed at
 * construction, and forwards each encode call to the builder with the value and context cast to
 * the types it expects.
 */
package app.analytics.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonEncoder implements ValueEncoder {
    public final int kind;


    public JsonEncoder(int kind) {
        this.kind = kind;
    }

    // Kind 0 encodes strings, any other kind encodes booleans.
    @Override
    public final void encode(Object value, Object context) {
        switch (this.kind) {
            case 0:
                // The casts throw ClassCastException when the value does not fit the kind, for
                // example a Boolean given to a kind 0 instance.
                JsonDataEncoderBuilder.encodeString((String) value, (ValueEncoderContext) context);
                break;
            default:
                JsonDataEncoderBuilder.encodeBoolean((Boolean) value, (ValueEncoderContext) context);
        }
    }
}
