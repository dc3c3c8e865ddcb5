/*
 * Models a phone number as one of twenty-three fixed kinds, A through W. Each kind is a subclass
 * that passes the given string and its own resource id from AppResourceIds to the base constructor
 * as type. Each kind keeps the string twice: once privately in the base class and once publicly as
 * phoneNumber2. Outside code therefore reads the number through phoneNumber2 and tells kinds apart
 * by subclass or by type.
 */
package phonenumber

import app.resources.AppResourceIds

/**
 * type is open, but no kind here overrides it. Because the constructor's phoneNumber is private,
 * it cannot be read from outside this class.
 */
sealed class PhoneNumber(open val type: Int, private val phoneNumber: String) {
    /**
     * Every kind sets this to the same string it passed to the base constructor, so the two copies
     * always hold equal values.
     */
    abstract val phoneNumber2: String

    /**
     * The kinds differ only in the resource id they pass as type. None overrides equals, so two
     * instances holding the same number compare by identity and are not equal.
     */
    class PhoneNumberKindA(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindA, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindB(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindB, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindC(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindC, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindD(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindD, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    /**
     * Like every other kind, E does no checking or normalising of the string: an empty or
     * malformed number is stored exactly as given.
     */
    class PhoneNumberKindE(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindE, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindF(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindF, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindG(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindG, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindH(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindH, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindI(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindI, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    /**
     * Because the class is sealed, a when expression over PhoneNumber without an else branch must
     * list every kind from A to W.
     */
    class PhoneNumberKindJ(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindJ, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindK(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindK, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindL(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindL, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindM(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindM, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindN(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindN, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindO(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindO, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    /**
     * A new kind needs its own id in AppResourceIds. If two kinds shared an id, type alone could
     * not tell them apart.
     */
    class PhoneNumberKindP(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindP, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindQ(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindQ, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindR(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindR, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindS(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindS, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    /**
     * The type of an instance is fixed by its subclass, so changing the kind of a number means
     * constructing a different subclass.
     */
    class PhoneNumberKindT(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindT, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindU(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindU, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    class PhoneNumberKindV(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindV, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }

    /**
     * Inside each kind, the name phoneNumber refers to the constructor argument and not to the
     * base's private property, so phoneNumber2 is set straight from that argument.
     */
    class PhoneNumberKindW(phoneNumber: String) :
        PhoneNumber(type = AppResourceIds.phoneNumberKindW, phoneNumber = phoneNumber) {
        override val phoneNumber2: String = phoneNumber
    }
}
