/*
 * Joins the hybrid group loading and hybrid applying contracts into one type.
 */
package app.configuration;

import config.loading.HybridGroupLoading;
import app.commands.HybridApplying;

public interface LoadingApplyingStrategy extends HybridGroupLoading, HybridApplying {
}
