/*
 * An abstract base that gives subclasses one shared, mutable Matrix field that starts as null.
 */
package app.util;

import android.graphics.Matrix;

public abstract class MatrixHolder {
    public Matrix matrix;
}
