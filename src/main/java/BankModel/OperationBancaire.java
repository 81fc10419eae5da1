/*
 * A single logged account movement, stored as its own entity with a generated id, a description
 * and an amount, and attached to an account through the account's list.
 */
package BankModel;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class OperationBancaire implements Serializable {

    @Id
    @GeneratedValue
    private Long id;

    /* Création, Crédit ou Débit */
    private String description;

    private Double montant;

    public OperationBancaire() {
    }

    /**
     * Client.transferer creates these with "Crédit" or "Débit" and the transferred amount.
     */
    public OperationBancaire(String description, Double montant) {
        this.description = description;
        this.montant = montant;
    }

    public String getDescription() {
        return description;
    }

}
