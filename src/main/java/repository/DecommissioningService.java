package repository;

import com.rensabex.talsania.core.data.DecommissioningType;

import kotlin.coroutines.Continuation;
import app.model3.ByteString;
import io.reactivex.rxjava3.core.Single;

public interface DecommissioningService {
    Object decommission(ByteString byteString, DecommissioningType decommissioningType, Continuation continuation);

    Object getDecommissioningState(ByteString byteString, Continuation continuation);

    /**
     * Unlike the other two calls, this returns a flow directly and takes no continuation.
     */
    Single observeDecommissioning(ByteString byteString, DecommissioningType decommissioningType);
}
