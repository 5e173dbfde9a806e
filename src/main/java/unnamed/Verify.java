package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.VerifyException;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.base.Strings;

@GwtCompatible
public final class Verify {

  private Verify() {}

  /**
   * Ensures the truth of an expression, with an error message.
   *
   * @param expression a boolean expression
   * @param errorMessageTemplate a template for the exception message should the check fail
   * @throws VerifyException if {@code expression} is false
   */
  public static void verify(boolean expression, String errorMessageTemplate, int errorMessageArgs) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, errorMessageArgs));
    }
  }

  /**
   * Ensures the truth of an expression.
   *
   * @param expression a boolean expression
   * @throws VerifyException if {@code expression} is false
   */
  public static void verify(boolean expression) {
    if (!expression) {
      throw new VerifyException();
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, char errorMessageArg) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, errorMessageArg));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, char errorMessageArg1, char errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, char errorMessageArg1, int errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, char errorMessageArg1, long errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, char errorMessageArg1, Object errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(boolean expression, String errorMessageTemplate, int errorMessageArg1, char errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, int errorMessageArg1, int errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, int errorMessageArg1, long errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, int errorMessageArg1, Object errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(boolean expression, String errorMessageTemplate, long errorMessageArg) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, errorMessageArg));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(boolean expression, String errorMessageTemplate, long errorMessageArg1, int errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, long errorMessageArg1, char errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, long errorMessageArg1, long errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, long errorMessageArg1, Object errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, Object errorMessageArg, char errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, Object errorMessageArg, int errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, Object errorMessageArg, long errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(boolean expression, String errorMessageTemplate, Object errorMessageArg) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, errorMessageArg));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, Object errorMessageArg1, Object errorMessageArg2) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(errorMessageTemplate, errorMessageArg1, errorMessageArg2));
    }
  }

  /** See {@link #verify(boolean, String, int, int)} for details. */
  public static void verify(
      boolean expression,
      String errorMessageTemplate,
      Object errorMessageArg1,
      Object errorMessageArg2,
      Object errorMessageArg3) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(
              errorMessageTemplate, errorMessageArg1, errorMessageArg2, errorMessageArg3));
    }
  }

  /** See {@link #verify(boolean, String, int, int)} for details. */
  public static void verify(
      boolean expression,
      String errorMessageTemplate,
      Object errorMessageArg1,
      Object errorMessageArg2,
      Object errorMessageArg3,
      Object errorMessageArg4) {
    if (!expression) {
      throw new VerifyException(
          Strings.lenientFormat(
              errorMessageTemplate,
              errorMessageArg1,
              errorMessageArg2,
              errorMessageArg3,
              errorMessageArg4));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  public static void verify(
      boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, errorMessageArgs));
    }
  }

  /** See {@link #verify(boolean, String, int)} for details. */
  @CanIgnoreReturnValue
  public static <T> T verifyNotNull(
      T reference, String errorMessageTemplate, Object... errorMessageArgs) {
    verify(reference != null, errorMessageTemplate, errorMessageArgs);
    return reference;
  }

  /**
   * Ensures that a non-null value can be returned.
   *
   * @param reference the {@code @Nullable} reference to make {@code @NonNull}
   * @return {@code reference}
   * @throws VerifyException if {@code reference} is null
   */
  @CanIgnoreReturnValue
  public static <T> T verifyNotNull(T reference) {
    return verifyNotNull(reference, "expected a non-null reference");
  }
}
